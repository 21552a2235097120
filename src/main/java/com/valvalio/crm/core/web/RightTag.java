/*
 * JSP tag that outputs its body only when CommFunc.hasRight approves the current request for the
 * tag's url attribute.
 */
package com.valvalio.crm.core.web;

import com.valvalio.crm.core.common.CommFunc;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class RightTag extends BodyTagSupport {
    private String url;

    public int doStartTag() throws JspException {
        if (!CommFunc.hasRight((HttpServletRequest) pageContext.getRequest(), url)) {
            return SKIP_BODY;
        }
        // EVAL_BODY_INCLUDE writes the body straight to the output, and doAfterBody's SKIP_BODY
        // stops it after one pass.
        return EVAL_BODY_INCLUDE;
    }

    public int doAfterBody() throws JspException {
        return SKIP_BODY;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
