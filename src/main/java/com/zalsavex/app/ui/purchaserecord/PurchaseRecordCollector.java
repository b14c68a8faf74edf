/*
 * Singleton flow collector that shows the message of each ShowToast effect as a short toast.
 */
package com.zalsavex.app.ui.purchaserecord;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import unnamed.ThrowHelper2;
import kotlin.Unit;

/**
 * 收集副作用事件，提示其中的消息。
 */
public final class PurchaseRecordCollector implements FlowCollector<PurchaseRecordEffect> {
    public static final PurchaseRecordCollector INSTANCE = new PurchaseRecordCollector();

    @Override
    public final Object emit(PurchaseRecordEffect effect, Continuation continuation) {
        // ShowToast returns Unit after the toast; any other effect goes to
        // ThrowHelper2.throwUnreachable, and null is returned only if that call returns.
        if (effect instanceof PurchaseRecordEffect.ShowToast) {
            ToastUtils.showShort(((PurchaseRecordEffect.ShowToast) effect).getMessage());
            return Unit.INSTANCE;
        }
        ThrowHelper2.throwUnreachable();
        return null;
    }
}
