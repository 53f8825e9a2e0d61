/*
 * Adapts KeyModule.provide to Dagger's Factory interface with a Boolean result. get boxes the
 * static provide result, which is that method's constant. create returns a single shared instance,
 * since the factory holds no state.
 */
package de.landano.ui.screens.repertoire;

import dagger.internal.Factory;

public final class RepertoireViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RepertoireViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RepertoireViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Initialized when create first loads the holder class, which gives one instance without
     * explicit locking.
     */
    private static final RepertoireViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RepertoireViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
