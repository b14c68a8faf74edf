/*
 * Bottom-panel dialog that shows team-leader rule text with full width, wrap-content height,
 * centred gravity and a fade animation. When the text contains the fixed reward-list URL, its
 * first occurrence is wrapped in a LinkClickSpan in the link colour. LinkMovementMethod makes that
 * span clickable. A copy button puts the same URL on the clipboard, and a confirm button is wired
 * to ConfirmClickListener, both with a 300 ms debounce.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsavex.app.R;
import com.zalsavex.app.databinding.DialogTeamLeaderRuleBinding;
import kotlin.text.StringsKt;

/**
 * 团队长奖励规则提示弹窗
 */
public final class TeamLeaderRuleDialog extends BaseBottomPanelDialog<DialogTeamLeaderRuleBinding> {
    public final String ruleText;

    public TeamLeaderRuleDialog() {
        this(null, 1, null);
    }

    public TeamLeaderRuleDialog(String ruleText) {
        this.ruleText = ruleText;
        setMWidth(-1);
        setMHeight(-2);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 17 is Gravity.CENTER.
        setMGravity(17);
        setMAnimType(AnimType.FADE);
    }

    public TeamLeaderRuleDialog(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of the mask set means ruleText was omitted and becomes an empty string; the
        // no-argument constructor passes mask 1.
        this((i & 1) != 0 ? "" : str);
    }

    @Override
    public DialogTeamLeaderRuleBinding loadViewBinding(LayoutInflater layoutInflater, FrameLayout container) {
        DialogTeamLeaderRuleBinding binding = DialogTeamLeaderRuleBinding.inflate(layoutInflater, container, true);
        return binding;
    }

    @Override
    public void initView() {
        DialogTeamLeaderRuleBinding binding = getBinding();
        // Returns without wiring anything when no binding is available.
        if (binding == null) {
            return;
        }
        String rewardMarketingLink = "https://reward.example/user/reward/rewardlist";
        TextView textView = binding.tvContent;
        CharSequence text = this.ruleText;
        // Case-sensitive search from index 0; -1 when the URL is absent leaves the plain text
        // unstyled.
        int linkStartIndex = StringsKt.indexOf(text, rewardMarketingLink, 0, false);
        if (linkStartIndex >= 0) {
            SpannableString spannableString = new SpannableString(text);
            int linkColor = requireContext().getColor(R.color.linkColor);
            spannableString.setSpan(new LinkClickSpan(this, linkColor), linkStartIndex,
                    linkStartIndex + rewardMarketingLink.length(), 33);
            text = spannableString;
        }
        textView.setText(text);
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Highlight colour 0 is transparent, so tapping the link leaves no selection background.
        binding.tvContent.setHighlightColor(0);

        // 复制 URL 按钮
        View tvCopyUrl = binding.tvCopyUrl;
        tvCopyUrl.setOnClickListener(new CopyUrlClickListener(tvCopyUrl, 300L));

        // 确定按钮
        View tvConfirm = binding.tvConfirm;
        tvConfirm.setOnClickListener(new ConfirmClickListener(tvConfirm, 300L, this));
    }
}
