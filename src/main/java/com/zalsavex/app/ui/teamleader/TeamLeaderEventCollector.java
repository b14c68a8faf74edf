/*
 * Collects the CreateEffect values for the team leader screen and acts on each one through
 * TeamLeaderActivity, showing a toast, a create error or success dialog, or closing the screen.
 * Each handled case returns Unit.INSTANCE to the flow.
 */
package com.zalsavex.app.ui.teamleader;

import com.blankj.utilcode.util.ToastUtils;
import com.zalsavex.app.R;

import unnamed.BackEffect;
import unnamed.ComingSoonEffect;
import kotlin.coroutines.Continuation;
import unnamed.DismissEffect;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ThrowHelper2;
import kotlin.Unit;

public final class TeamLeaderEventCollector implements FlowCollector<CreateEffect> {

    public final TeamLeaderActivity activity;

    public TeamLeaderEventCollector(TeamLeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(CreateEffect effect, Continuation continuation) {
        CreateEffect event = effect;
        TeamLeaderActivity teamLeaderActivity = this.activity;
        if (event instanceof CreateEffect.ShowToast) {
            ToastUtils.showShort(((CreateEffect.ShowToast) event).getMessage());
        } else if (event instanceof CreateEffect.ShowCreateError) {
            teamLeaderActivity.showCreateErrorDialog((CreateEffect.ShowCreateError) event);
        } else if (event instanceof CreateEffect.ShowCreateSuccess) {
            teamLeaderActivity.showCreateSuccessDialog((CreateEffect.ShowCreateSuccess) event);
        } else if (Intrinsics.areEqual(event, DismissEffect.INSTANCE)) {
            teamLeaderActivity.finish();
        } else if (Intrinsics.areEqual(event, BackEffect.INSTANCE)) {
            teamLeaderActivity.finish();
        } else if (Intrinsics.areEqual(event, ComingSoonEffect.INSTANCE)) {
            ToastUtils.showShort(teamLeaderActivity.getString(R.string.tv_leader_create_coming_soon));
        } else {
            // Any effect not matched above goes to ThrowHelper2.throwUnreachable, and the null
            // returned after it differs from the Unit that every handled case returns.
            ThrowHelper2.throwUnreachable();
            return null;
        }
        return Unit.INSTANCE;
    }
}
