/*
 * Checks two rules the photo picker relies on without starting any screen: LocalImageModel
 * equality by path, and LocalImageAdapter's multiple selection. The adapter works on a list that
 * holds a duplicate path and keeps its selected models apart from the list, while setting each
 * model's selected flag.
 */
package com.taldera.o2o.merchant_rsdygg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taldera.o2o.merchant_rsdygg.adapter.LocalImageAdapter;
import com.taldera.o2o.merchant_rsdygg.entities.LocalImageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The selection rules under the photo picker: SDBaseAdapter's multiple choice and LocalImageModel's equality. */
@RunWith(RobolectricTestRunner.class)
public class SelectionRulesTest {

	private static LocalImageModel image(String path) {
		LocalImageModel m = new LocalImageModel();
		m.setPath(path);
		return m;
	}

	@Test
	public void imagesAreEqualByNonEmptyPath() {
		assertEquals(image("/a.png"), image("/a.png"));
		assertFalse(image("/a.png").equals(image("/b.png")));
		// Null paths never make two models equal, even to each other.
		assertFalse(image(null).equals(image(null)));
	}

	@Test
	public void multipleSelection() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<LocalImageModel> models = new ArrayList<>();
		models.add(image("/a.png"));
		models.add(image("/b.png"));
		models.add(image("/a.png"));
		LocalImageAdapter adapter = new LocalImageAdapter(models, activity, null);

		// Selecting indexes 1 and 0 gives 2 selected models and marks model 0 itself.
		adapter.setmSelectedPosition(1, true);
		adapter.setmSelectedPosition(0, true);
		assertEquals(2, adapter.getmListSelectedModel().size());
		assertTrue(models.get(0).isSelected());
		// Index 2 equals model 0, so the selected list stays at 2.
		adapter.setmSelectedPosition(2, true);
		assertEquals("an equal model counts once", 2, adapter.getmListSelectedModel().size());
		// Deselecting index 1 clears its flag and leaves one selected model.
		adapter.setmSelectedPosition(1, false);
		assertFalse(models.get(1).isSelected());
		// Index 5 is past the 3 models, and the selection stays at 1.
		adapter.setmSelectedPosition(5, true);
		assertEquals(1, adapter.getmListSelectedModel().size());
	}
}
