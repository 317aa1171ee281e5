/*
 * A Function0 that calls refreshList on the ClipboardManagerActivity given as owner; any other
 * owner type fails at the cast in invoke.
 */
package com.fenvobex.ql.znjsws.modules.clipboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RefreshListCallback extends FunctionReferenceImpl implements Function0 {
	public RefreshListCallback(Object owner) {
		super(0, owner, ClipboardManagerActivity.class, "refreshList", "refreshList()V", 0);
	}

	@Override
	public Unit invoke() {
		ClipboardManagerActivity.refreshListOf((ClipboardManagerActivity) this.receiver);
		return Unit.INSTANCE;
	}
}
