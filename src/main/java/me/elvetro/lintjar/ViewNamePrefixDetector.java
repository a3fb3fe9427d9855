/*
 * Flags android:id values in layout XML whose name, after the @+id/ or @id/ part, does not begin
 * with the prefix mapped to the element's tag. The static table supplies both the tags lint visits
 * and the prefix looked up on each visit, so only the nine listed tags are checked, each against
 * its own prefix.
 */
package me.elvetro.lintjar;

import com.android.SdkConstants;
import com.android.tools.lint.detector.api.Category;
import com.android.tools.lint.detector.api.Implementation;
import com.android.tools.lint.detector.api.Issue;
import com.android.tools.lint.detector.api.LayoutDetector;
import com.android.tools.lint.detector.api.LintUtils;
import com.android.tools.lint.detector.api.Scope;
import com.android.tools.lint.detector.api.Severity;
import com.android.tools.lint.detector.api.XmlContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Reports layout view ids lacking the prefix of their view type.
 */
public class ViewNamePrefixDetector extends LayoutDetector {
    public static final String TAG = "ViewNamePrefix";
    public static final String DETECTOR_BRIEF_DESCRIPTION = "View id lacks its view type's prefix";
    public static final String DETECTOR_DESCRIPTION = "A view id starts with its view type's prefix, as btn_ for a Button";
    /**
     * Reported as an error with priority 8 within single resource files, using the brief
     * description as the message.
     */
    public static final Issue ISSUE = Issue.create(
            TAG, DETECTOR_BRIEF_DESCRIPTION, DETECTOR_DESCRIPTION, Category.MESSAGES, 8, Severity.ERROR,
            new Implementation(ViewNamePrefixDetector.class, Scope.RESOURCE_FILE_SCOPE));

    // View tag to the prefix its id must start with
    private static final Map<String, String> PREFIXES = new HashMap<String, String>();

    static {
        // Read as tag, prefix pairs, so the array must keep an even length or pairs[i + 1] runs
        // past its end.
        String[] pairs = {"View", "v_", "Button", "btn_", "ImageView", "img_", "TextView", "tv_", "EditText", "et_",
                "ListView", "lv_", "LinearLayout", "ll_", "RelativeLayout", "rl_", "FrameLayout", "fl_"};
        for (int i = 0; i < pairs.length; i += 2) {
            PREFIXES.put(pairs[i], pairs[i + 1]);
        }
    }

    @Override
    public Collection<String> getApplicableElements() {
        // Lint calls visitElement only for these tags, so the PREFIXES.get lookup below always
        // finds a prefix.
        return PREFIXES.keySet();
    }

    @Override
    public void visitElement(XmlContext context, Element element) {
        Attr attribute = element.getAttributeNodeNS(SdkConstants.ANDROID_URI, SdkConstants.ATTR_ID);
        // Elements without an android:id are skipped; a Button with @+id/ok strips to ok, which
        // lacks btn_, so it is reported at the attribute.
        if (attribute != null && !LintUtils.stripIdPrefix(attribute.getValue())
                .startsWith(PREFIXES.get(element.getTagName()))) {
            context.report(ISSUE, attribute, context.getLocation(attribute), DETECTOR_BRIEF_DESCRIPTION);
        }
    }
}
