/*
 * Builds RepertoireViewModel instances from three providers: pieces, the OpenOpus repository and
 * sessions. They are stored unchanged by the constructor or by create. On each get call the three
 * are resolved in that order and handed to newInstance. newInstance passes them positionally to
 * the view model's constructor.
 */
package de.landano.ui.screens.repertoire;

import dagger.internal.Factory;

import de.landano.data.repository.OpenOpusRepository;
import de.landano.data.repository.PieceRepository;
import de.landano.data.repository.SessionRepository;

import javax.inject.Provider;

public final class RepertoireViewModel_Factory implements Factory<RepertoireViewModel> {
  private final Provider<PieceRepository> repoProvider;

  private final Provider<OpenOpusRepository> ooRepoProvider;

  private final Provider<SessionRepository> sessionRepoProvider;

  public RepertoireViewModel_Factory(Provider<PieceRepository> repoProvider,
      Provider<OpenOpusRepository> ooRepoProvider,
      Provider<SessionRepository> sessionRepoProvider) {
    this.repoProvider = repoProvider;
    this.ooRepoProvider = ooRepoProvider;
    this.sessionRepoProvider = sessionRepoProvider;
  }

  @Override
  public RepertoireViewModel get() {
    // Resolution happens per call, so a provider that throws makes get fail before any view model
    // is constructed.
    return newInstance(repoProvider.get(), ooRepoProvider.get(), sessionRepoProvider.get());
  }

  public static RepertoireViewModel_Factory create(Provider<PieceRepository> repoProvider,
      Provider<OpenOpusRepository> ooRepoProvider,
      Provider<SessionRepository> sessionRepoProvider) {
    return new RepertoireViewModel_Factory(repoProvider, ooRepoProvider, sessionRepoProvider);
  }

  /**
   * The parameter order must match RepertoireViewModel's constructor exactly. Two of the three
   * types share the name pattern Repository, but each has its own slot.
   */
  public static RepertoireViewModel newInstance(PieceRepository repo, OpenOpusRepository ooRepo,
      SessionRepository sessionRepo) {
    return new RepertoireViewModel(repo, ooRepo, sessionRepo);
  }
}
