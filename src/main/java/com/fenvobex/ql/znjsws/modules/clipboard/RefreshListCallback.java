package com.fenvobex.ql.znjsws.modules.clipboard;

import f.Unit;
import f.k.b.Function0;
import f.k.c.i_2;

/**
 * Function reference wrapper that calls refreshList on the activity given as owner.
 */
public final class RefreshListCallback extends i_2 implements Function0<Unit> {
	public RefreshListCallback(Object owner) {
		super(0, owner, ClipboardManagerActivity.class, "refreshList", "refreshList()V", 0);
	}

	@Override
	public Unit invoke() {
		// The receiver must be a ClipboardManagerActivity, or this cast fails.
		ClipboardManagerActivity.refreshListOf((ClipboardManagerActivity) this.receiver);
		return Unit.a;
	}
}
