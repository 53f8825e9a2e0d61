/*
 * Builds SessionViewModel instances for Dagger. The session-repository and piece-repository
 * providers are kept unchanged by the constructor and by create. Each get call resolves both
 * providers and calls newInstance. Unlike the list factory, the session repository comes before
 * the piece repository.
 */
package de.landano.ui.screens.sessions;

import dagger.internal.Factory;

import de.landano.data.repository.PieceRepository;
import de.landano.data.repository.SessionRepository;

import javax.inject.Provider;

public final class SessionViewModel_Factory implements Factory<SessionViewModel> {
  private final Provider<SessionRepository> sessionRepoProvider;

  private final Provider<PieceRepository> pieceRepoProvider;

  public SessionViewModel_Factory(Provider<SessionRepository> sessionRepoProvider,
      Provider<PieceRepository> pieceRepoProvider) {
    this.sessionRepoProvider = sessionRepoProvider;
    this.pieceRepoProvider = pieceRepoProvider;
  }

  @Override
  public SessionViewModel get() {
    // Every call asks both providers again and constructs a fresh SessionViewModel.
    return newInstance(sessionRepoProvider.get(), pieceRepoProvider.get());
  }

  public static SessionViewModel_Factory create(
      Provider<SessionRepository> sessionRepoProvider, Provider<PieceRepository> pieceRepoProvider) {
    return new SessionViewModel_Factory(sessionRepoProvider, pieceRepoProvider);
  }

  /**
   * The arguments go to the constructor in the same order they arrive, session repository first.
   */
  public static SessionViewModel newInstance(SessionRepository sessionRepo, PieceRepository pieceRepo) {
    return new SessionViewModel(sessionRepo, pieceRepo);
  }
}
