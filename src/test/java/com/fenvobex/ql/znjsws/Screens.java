/*
 * Turns a view tree into something a test can check: show walks the visible views depth first,
 * joins their non-empty texts with " | ", prints them under the name, and draws the root into a
 * PNG.
 */
package com.fenvobex.ql.znjsws;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Prints the texts a screen shows and saves a screenshot of it as target/screens/NAME.png (needs
 * GraphicsMode NATIVE on the test).
 */
final class Screens {

	static String show(String name, View root) throws IOException {
		List<String> texts = new ArrayList<>();
		collectTexts(root, texts);
		String shown = String.join(" | ", texts);
		System.out.println("[" + name + "] " + shown);
		// The bitmap takes the root's laid-out size, so the view must already be laid out; a zero
		// width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// Creates target/screens on first use; a file with the same name is overwritten.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return shown;
	}

	private static void collectTexts(View view, List<String> texts) {
		// A hidden or gone view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}
