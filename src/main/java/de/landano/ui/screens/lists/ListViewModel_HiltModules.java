/*
 * Makes ListViewModel available to Hilt's view-model lookup. BindsModule binds the injected
 * ListViewModel as a ViewModel under its class key in the HiltViewModelMap. KeyModule puts a
 * matching entry into the key-set map, which lists the classes that may be looked up.
 */
package de.landano.ui.screens.lists;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ListViewModel_HiltModules {
  private ListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ListViewModel.class)
    public abstract ViewModel binds(ListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ListViewModel.class)
    public static boolean provide() {
      // Only the key matters for the key set, so the value is always true.
      return true;
    }
  }
}
