/*
 * Hands out the boolean from SessionViewModel_HiltModules.KeyModule.provide() as a Factory, with
 * create() returning one shared instance built on first use.
 */
package de.landano.ui.screens.sessions;

import dagger.internal.Factory;

/**
 * Yields the fixed true marker for SessionViewModel's key.
 */
public final class SessionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive from provide() into a Boolean.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static SessionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SessionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SessionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SessionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
