package com.valvalio.crm.core.common;

import com.valvalio.crm.core.exception.BusinessException;
import com.valvalio.crm.core.web.PageObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

/**
 * The query condition pages carry (CURR_CONDITION, currCondition): a JSON object of the statement
 * names, the parameter map with beginoffset and endoffset, the offset and the page size, e.g.
 * {"countStatement":"a.count","selectStatement":"a.list","condition":{"beginoffset":0,"endoffset":10},
 * "offset":0,"pageSize":10}.
 */
public class ConditionUtil {

	public static PageObject getPageObjectByString(String condition) throws BusinessException {
		try {
			JSONObject json = JSONObject.fromObject(condition);
			PageObject po = new PageObject();
			// A missing name stays null rather than "".
			po.setCountStatement(json.optString("countStatement", null));
			po.setSelectStatement(json.optString("selectStatement", null));
			// A missing or non-numeric offset or pageSize becomes 0.
			po.setOffset(json.optInt("offset"));
			po.setPageSize(json.optInt("pageSize"));
			Map params = new HashMap();
			JSONObject cond = json.optJSONObject("condition");
			// A missing or non-object condition gives an empty parameter map.
			if (cond != null) {
				for (Iterator it = cond.keys(); it.hasNext();) {
					String key = (String) it.next();
					// Values are stored exactly as json-lib returns them, with no conversion.
					params.put(key, cond.get(key));
				}
			}
			po.setCondition(params);
			return po;
		} catch (JSONException e) {
			throw new BusinessException("查询条件格式不正确：" + condition, e);
		}
	}
}
