/*
 * Fills MainActivity's metronomeManager field from a provider. create wraps the provider;
 * injectMembers asks it for an instance on each call and passes that instance to the static
 * setter, which writes the field directly.
 */
package de.landano;

import dagger.MembersInjector;

import de.landano.util.MetronomeManager;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MetronomeManager> metronomeManagerProvider;

  public MainActivity_MembersInjector(Provider<MetronomeManager> metronomeManagerProvider) {
    this.metronomeManagerProvider = metronomeManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MetronomeManager> metronomeManagerProvider) {
    return new MainActivity_MembersInjector(metronomeManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Calls get on every injection, so whether activities share one MetronomeManager depends on
    // the provider's scoping, not on this class.
    injectMetronomeManager(instance, metronomeManagerProvider.get());
  }

  /**
   * Is static so generated code can assign an instance without building an injector; the field
   * must be non-private to be assigned from this class.
   */
  public static void injectMetronomeManager(MainActivity instance,
      MetronomeManager metronomeManager) {
    instance.metronomeManager = metronomeManager;
  }
}
