/*
 * Registers RepertoireViewModel for Hilt through a pair of Dagger modules. The binding module
 * places the injected instance in the HiltViewModelMap under the class key. The key module records
 * the same key in the key set, so a lookup by class can find it.
 */
package de.landano.ui.screens.repertoire;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RepertoireViewModel_HiltModules {
  /**
   * Private so the outer class serves only as a namespace for the two modules.
   */
  private RepertoireViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(RepertoireViewModel.class)
    public abstract ViewModel binds(RepertoireViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RepertoireViewModel.class)
    public static boolean provide() {
      // A marker value; the entry's class key is what the key set uses.
      return true;
    }
  }
}
