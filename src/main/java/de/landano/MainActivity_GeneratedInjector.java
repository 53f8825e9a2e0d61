/*
 * Declares the method the activity component uses to inject MainActivity's members.
 */
package de.landano;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
