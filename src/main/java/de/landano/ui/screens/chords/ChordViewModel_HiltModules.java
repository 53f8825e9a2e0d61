/*
 * Registers ChordViewModel with Hilt's view-model lookup through two Dagger modules that share one
 * class key. BindsModule maps that key to the injected view model, and KeyModule adds the same key
 * to the HiltViewModelMap key set.
 */
package de.landano.ui.screens.chords;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChordViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of the two modules from being instantiated.
   */
  private ChordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ChordViewModel.class)
    public abstract ViewModel binds(ChordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ChordViewModel.class)
    public static boolean provide() {
      // The key of this map entry carries the meaning; the constant true only fills the required
      // Boolean value.
      return true;
    }
  }
}
