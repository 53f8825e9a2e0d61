/*
 * Hooks SessionViewModel into Hilt's view-model map with two Dagger modules. BindsModule binds the
 * injected view model as a ViewModel keyed by SessionViewModel's class. KeyModule adds that class
 * key, with the value true, to the HiltViewModelMap key set.
 */
package de.landano.ui.screens.sessions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SessionViewModel_HiltModules {
  private SessionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SessionViewModel.class)
    public abstract ViewModel binds(SessionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SessionViewModel.class)
    public static boolean provide() {
      // The true value only satisfies the map's Boolean type; presence of the key is the
      // information.
      return true;
    }
  }
}
