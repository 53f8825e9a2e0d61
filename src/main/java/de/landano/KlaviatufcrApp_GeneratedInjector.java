/*
 * Declares the single method through which the application object receives its injected members.
 */
package de.landano;

public interface KlaviatufcrApp_GeneratedInjector {
  void injectKlaviatürApp(KlaviatufcrApp klaviatufcrApp);
}
