/*
 * Supplies ChordViewModel instances to Dagger. The two providers are only stored at construction,
 * and create does the same. Each get call resolves a ChordRepository and an OlgaIndexer and hands
 * them to newInstance, which runs the view model's constructor.
 */
package de.landano.ui.screens.chords;

import dagger.internal.Factory;

import de.landano.data.repository.ChordRepository;
import de.landano.data.repository.OlgaIndexer;

import javax.inject.Provider;

public final class ChordViewModel_Factory implements Factory<ChordViewModel> {
  private final Provider<ChordRepository> repositoryProvider;

  private final Provider<OlgaIndexer> indexerProvider;

  public ChordViewModel_Factory(Provider<ChordRepository> repositoryProvider,
      Provider<OlgaIndexer> indexerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.indexerProvider = indexerProvider;
  }

  @Override
  public ChordViewModel get() {
    // Both providers are asked on every call and a new view model is built each time; whether the
    // repository or indexer is shared depends on how those providers are scoped.
    return newInstance(repositoryProvider.get(), indexerProvider.get());
  }

  public static ChordViewModel_Factory create(Provider<ChordRepository> repositoryProvider,
      Provider<OlgaIndexer> indexerProvider) {
    return new ChordViewModel_Factory(repositoryProvider, indexerProvider);
  }

  public static ChordViewModel newInstance(ChordRepository repository, OlgaIndexer indexer) {
    return new ChordViewModel(repository, indexer);
  }
}
