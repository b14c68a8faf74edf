/*
 * Renders each (country, state) pair from the fragment's view model onto that fragment.
 */
package unnamed

internal suspend fun countryPageStatesCollector(fragment: GamePageFragment) =
    fragment.viewModel.countryPageStates.collect { (country, state) ->
        fragment.renderCountryPage(country, state)
    }
