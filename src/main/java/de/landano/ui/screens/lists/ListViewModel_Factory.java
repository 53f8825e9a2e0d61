/*
 * Builds ListViewModel instances for Dagger. The constructor and create only keep the
 * list-repository and piece-repository providers. Each get call resolves both of them and passes
 * them to newInstance in that order: list repository first, then piece repository.
 */
package de.landano.ui.screens.lists;

import dagger.internal.Factory;

import de.landano.data.repository.ListRepository;
import de.landano.data.repository.PieceRepository;

import javax.inject.Provider;

public final class ListViewModel_Factory implements Factory<ListViewModel> {
  private final Provider<ListRepository> listRepoProvider;

  private final Provider<PieceRepository> pieceRepoProvider;

  public ListViewModel_Factory(Provider<ListRepository> listRepoProvider,
      Provider<PieceRepository> pieceRepoProvider) {
    this.listRepoProvider = listRepoProvider;
    this.pieceRepoProvider = pieceRepoProvider;
  }

  @Override
  public ListViewModel get() {
    // A new ListViewModel is built on every call, so callers needing one instance across a screen
    // rely on Hilt's view-model store, not on this factory.
    return newInstance(listRepoProvider.get(), pieceRepoProvider.get());
  }

  public static ListViewModel_Factory create(Provider<ListRepository> listRepoProvider,
      Provider<PieceRepository> pieceRepoProvider) {
    return new ListViewModel_Factory(listRepoProvider, pieceRepoProvider);
  }

  public static ListViewModel newInstance(ListRepository listRepo, PieceRepository pieceRepo) {
    return new ListViewModel(listRepo, pieceRepo);
  }
}
