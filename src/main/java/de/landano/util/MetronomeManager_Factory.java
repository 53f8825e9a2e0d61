/*
 * Creates MetronomeManager objects through their no-argument constructor. The factory keeps no
 * state, so create returns one shared instance from a holder class, while each get builds a new
 * manager.
 */
package de.landano.util;

import dagger.internal.Factory;

public final class MetronomeManager_Factory implements Factory<MetronomeManager> {
  @Override
  public MetronomeManager get() {
    return newInstance();
  }

  public static MetronomeManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MetronomeManager newInstance() {
    return new MetronomeManager();
  }

  private static final class InstanceHolder {
    private static final MetronomeManager_Factory INSTANCE = new MetronomeManager_Factory();
  }
}
