package listeners

import android.view.View
import saveit.whatsappstatussaver.whatsappsaver.view.ToturialPromptActivity

/*
 * The tutorial prompt's buttons (ToturialPromptActivity). The prompt has three steps, shown one at
 * a time: stickerPromptView, downloadPromptView, accountPromptView. Next shows the following step,
 * Skip the last one; the Next/Skip bar goes once the last step shows. Got it (either step) and the
 * close button finish the prompt with RESULT_OK.
 */

/** Shows the step after the one showing. */
class NextClickListener(private val activity: ToturialPromptActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = activity.binding ?: return
        val steps = listOf(binding.stickerPromptView, binding.downloadPromptView, binding.accountPromptView)
        val current = steps.indexOfFirst { it.visibility == View.VISIBLE }
        val next = (current + 1).coerceAtMost(steps.size - 1)
        steps.forEachIndexed { index, step -> step.visibility = if (index == next) View.VISIBLE else View.GONE }
        if (next == steps.size - 1) {
            binding.controlButtonLayout.visibility = View.GONE
        }
    }
}

/** Goes straight to the last step. */
class SkipClickListener(private val activity: ToturialPromptActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = activity.binding ?: return
        binding.stickerPromptView.visibility = View.GONE
        binding.downloadPromptView.visibility = View.GONE
        binding.accountPromptView.visibility = View.VISIBLE
        binding.controlButtonLayout.visibility = View.GONE
    }
}

/** Got it on the download step. */
class GotItClickListener(private val activity: ToturialPromptActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finishWithResult()
    }
}

/** Got it on the accounts step. */
class AccountsClickListener(private val activity: ToturialPromptActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finishWithResult()
    }
}

/** The close button. */
class CloseClickListener(private val activity: ToturialPromptActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finishWithResult()
    }
}
