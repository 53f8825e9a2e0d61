/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. Both get and the static provide call
 * straight through to it. create hands back one shared stateless instance kept in a nested holder
 * class.
 */
package de.landano.ui.screens.chords;

import dagger.internal.Factory;

public final class ChordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChordViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on the first create call, when the JVM initializes this holder class.
   */
  private static final class InstanceHolder {
    private static final ChordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
