/*
 * Gives Dagger a Factory of Boolean backed by KeyModule.provide. The instance get and the static
 * provide both return that method's result. create always returns the single instance from the
 * nested holder.
 */
package de.landano.ui.screens.lists;

import dagger.internal.Factory;

public final class ListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * A lazily initialized holder class, so the instance exists only once create is first called.
     */
    private static final ListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
