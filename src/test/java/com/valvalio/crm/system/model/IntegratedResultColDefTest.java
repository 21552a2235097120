/*
 * Checks the natural order of IntegratedResultColDef by order_level: ascending, with columns that
 * have no level sorting after all others and comparing equal to each other.
 */
package com.valvalio.crm.system.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class IntegratedResultColDefTest {

	@Test
	public void columnsWithoutOrderLevelSortLastAndEqual() {
		List<IntegratedResultColDef> cols = new ArrayList<IntegratedResultColDef>();
		// Levels null, 2, null and 1 sort to 1, 2, null, null.
		for (Integer level : new Integer[] { null, 2, null, 1 }) {
			IntegratedResultColDef col = new IntegratedResultColDef();
			col.setOrder_level(level);
			cols.add(col);
		}
		assertEquals(0, cols.get(0).compareTo(cols.get(2)));
		Collections.sort(cols);
		assertEquals(Integer.valueOf(1), cols.get(0).getOrder_level());
		assertEquals(null, cols.get(3).getOrder_level());
	}
}
