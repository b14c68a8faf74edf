package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.zalsavex.app.R;
import com.zalsavex.app.Screens;
import com.zalsavex.app.data.entity.MemberVipPriceItem;
import com.zalsavex.app.databinding.FragmentMemberBinding;
import com.zalsavex.app.ui.MainActivity;
import com.zalsavex.app.ui.orderdetail.OrderDetailActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.server.Accounts;
import stubs.server.StandIn;

/** Job 7: the Member tab of MainActivity shows the shared plans and creates an order for the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class MemberPurchaseFragmentTest {
    @BeforeClass
    public static void pointTheAppAtTheStandIn() {
        StandIn.backend(); // sets program.backend before App runs RxHttpConfig.init
    }

    @Rule
    public final Screens screens = new Screens();

    /** The main screen opened on the member tab, once its plans are listed. */
    private MemberPurchaseFragment openMemberTab() throws InterruptedException {
        MainActivity activity = screens.start(Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra_tab", "member")));
        MemberPurchaseFragment member = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberPurchaseFragment) member = (MemberPurchaseFragment) f;
        }
        MemberPurchaseFragment fragment = member;
        Screens.idleUntil(() -> fragment.getPriceAdapter().getItemCount() > 0);
        return fragment;
    }

    /** A guest is shown the shared plans (the public preview), and on Shared no other panel's views. */
    @Test
    public void aGuestSeesTheSharedPlansAndNoOtherPanel() throws Exception {
        AppPrefs.INSTANCE.clearLoginInfo(); // an earlier test's login may still be held
        FragmentMemberBinding binding = openMemberTab().getBinding();
        assertTrue(binding.panelShared.isShown() && binding.rvPrice.isShown());
        for (View view : new View[] {binding.tabPrivate, binding.tvPrivateRegion, binding.tabGroup, binding.tvGroupGame,
                binding.etTeamCode, binding.leaderTeamCard.tvInviteCodeValue, binding.tvLeaderGame}) {
            assertFalse(view.isShown());
        }
    }

    @Test
    public void sharedPlanIsOrderedAfterTheAgreementIsTicked() throws Exception {
        Accounts.logIn("13800000002");
        MemberPurchaseFragment fragment = openMemberTab();
        MainActivity activity = (MainActivity) fragment.requireActivity();
        List<String> plans = new ArrayList<>();
        for (int i = 0; i < fragment.getPriceAdapter().getItemCount(); i++) {
            plans.add(((MemberVipPriceItem) fragment.getPriceAdapter().getItem(i)).getTitle());
        }
        // the enabled shared plans of purchase.json, the first one selected
        assertTrue(plans.toString(), plans.contains("周卡") && plans.contains("月卡") && !plans.contains("年卡"));
        String firstId = ((MemberVipPriceItem) fragment.getPriceAdapter().getItem(0)).getId();
        assertEquals(firstId, fragment.getPriceAdapter().getSelectedItem().getId());

        // Without the agreement nothing is ordered.
        fragment.getBinding().btnPayNow.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.purchase_agreement_required), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        fragment.getBinding().checkbox.setChecked(true);
        Thread.sleep(400); // past the click debounce (wall clock)
        fragment.getBinding().btnPayNow.performClick();
        Screens.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getLongExtra("extra_order_id", 0L) > 0L);
    }
}
