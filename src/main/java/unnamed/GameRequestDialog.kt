/*
 * Dialog fragment whose view model is built by a local factory from a new GameRequestRepository
 * and the application context. onViewCreated wires the clear, region and submit clicks and starts
 * a state collector for the view's lifetime. It also starts an event collector that runs only
 * while started, then loads the regions. The region picker reads the view model's current state;
 * picking a region hands it to selectRegion and closes the picker. newInstance passes the typed
 * name in the arguments.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.zalsavex.app.R
import com.zalsavex.app.data.repository.GameRequestRepository
import com.zalsavex.app.databinding.DialogGameRequestBinding
import kotlinx.coroutines.launch

/**
 * "Tell us the game": the search screen opens it with what the user typed. It asks for the game's
 * name and its region (from the server's list) and submits a game request.
 */
class GameRequestDialog : BaseDialogFragment() {

    lateinit var binding: DialogGameRequestBinding

    /**
     * The factory runs only when this dialog has no view model yet, so a recreated dialog keeps
     * its existing state.
     */
    val viewModelLazy: Lazy<GameRequestViewModel> = viewModels {
        viewModelFactory {
            initializer { GameRequestViewModel(GameRequestRepository(), requireContext().applicationContext) }
        }
    }

    val viewModel: GameRequestViewModel
        get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogGameRequestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The typed search text fills the name only the first time; a recreated dialog keeps its own.
        if (savedInstanceState == null) {
            binding.etGameName.setText(arguments?.getString(ARG_GAME_NAME).orEmpty())
        }
        binding.ivClearName.setOnClickListener { binding.etGameName.setText("") }
        binding.layoutRegion.setOnClickListener { showRegionPicker() }
        binding.tvRegionValue.setOnClickListener { showRegionPicker() }
        binding.btnSubmit.setOnClickListener {
            // A null text is sent as an empty string.
            viewModel.submit(binding.etGameName.text?.toString().orEmpty())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            GameRequestDialogCollector(this@GameRequestDialog, binding).collect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Event collection stops when the view drops below STARTED and restarts on the next
            // start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(GameRequestEventCollector(this@GameRequestDialog))
            }
        }
        // Runs on each view creation, including after recreation.
        viewModel.loadRegions()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists, so the dialog spans the full width and
        // wraps its height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Lists the loaded regions to pick one; with none loaded yet it asks for them again. */
    private fun showRegionPicker() {
        val regions = viewModel.currentState.regions
        if (regions.isEmpty()) {
            viewModel.loadRegions()
            return
        }
        // indexOf gives -1 when nothing is selected or the selection is not in the list, and -1
        // leaves no item checked.
        val checked = regions.indexOf(viewModel.currentState.selectedRegion)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.tv_game_request_region_error)
            .setSingleChoiceItems(regions.toTypedArray(), checked) { picker, which ->
                regions.getOrNull(which)?.let { viewModel.selectRegion(it) }
                // The picker closes after each pick, even when the index has no region.
                picker.dismiss()
            }
            .show()
    }

    companion object INSTANCE {
        private const val ARG_GAME_NAME = "game_name"

        @JvmStatic
        fun newInstance(gameName: String): GameRequestDialog =
            GameRequestDialog().apply {
                // The name travels in the arguments so it survives recreation; onViewCreated
                // applies it only on a fresh start.
                arguments = Bundle().apply { putString(ARG_GAME_NAME, gameName) }
            }
    }
}
