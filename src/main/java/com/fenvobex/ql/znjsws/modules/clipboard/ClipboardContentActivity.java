/*
 * Shows one clipboard record passed in by the clipboard list screen and lets the user delete it.
 * The record arrives as a parcelable under "KEY_CLIPBOARD_ITEM_INFO"; its time is shown as
 * relative text beside its content. Delete removes the record from ClipboardHelper's store and, if
 * the system clipboard still holds that text, clears it too. It then opens DoneActivity with the
 * clipboard module label and finishes.
 */
package com.fenvobex.ql.znjsws.modules.clipboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvobex.ql.znjsws.R;
import com.fenvobex.ql.znjsws.modules.clipboard.data.ClipboardItemInfo;
import com.fenvobex.ql.znjsws.modules.done.DoneActivity;

import app.clipboard.ClipboardHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ClipboardContentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_clipboard_content);
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        Intent intent = this.getIntent();
        ClipboardItemInfo clipboardItemInfo = (ClipboardItemInfo) intent.getParcelableExtra("KEY_CLIPBOARD_ITEM_INFO");
        // With no record in the intent the screen stays on its bare layout: no text is filled and
        // the delete button gets no listener.
        if (clipboardItemInfo == null) {
            return;
        }

        ((TextView) this.findViewById(R.id.text_time)).setText(ClipboardHelper.formatRelativeTime(clipboardItemInfo.time));
        ((TextView) this.findViewById(R.id.text_content)).setText(clipboardItemInfo.content);
        View deleteButton = this.findViewById(R.id.button_delete);

        // The lambda captures clipboardItemInfo, so the record shown is the one deleted, even if
        // the clipboard changes while the screen is open.
        deleteButton.setOnClickListener((v) -> {
            ClipboardHelper.removeItem(clipboardItemInfo);
            // Also clear the system clipboard when it still holds the removed text
            if (Intrinsics.areEqual(clipboardItemInfo.content, ClipboardHelper.getClipboardText())) {
                ClipboardHelper.clearClipboard();
            }

            String moduleName = this.getString(R.string.main_module_clipboard);
            Intent doneIntent = new Intent(this, DoneActivity.class);
            doneIntent.putExtra("EXTRA_MODULE_NAME", moduleName);
            this.startActivity(doneIntent);
            this.overridePendingTransition(0, 0);
            // Finishing keeps the deleted record's screen off the back stack, so Back from
            // DoneActivity does not return to it.
            this.finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        // Toolbar home closes the screen without deleting anything.
        if (itemId == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
