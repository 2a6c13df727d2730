/*
 * Lambda that reads one value from fragment.requireActivity() by kind: kinds 0, 3 and 6 return its
 * viewModelStore, kinds 1, 4 and 7 return defaultViewModelCreationExtras, and 2, 5 and any
 * other kind return defaultViewModelProviderFactory.
 */
package app.main

import com.priraro.liskov.feature.main.MainFragment

class ActivityViewModelProducer(
    val fragment: MainFragment,
    // Selects which value of the fragment's host is produced.
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            5 -> fragment.requireActivity().defaultViewModelProviderFactory
            6 -> fragment.requireActivity().viewModelStore
            7 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
