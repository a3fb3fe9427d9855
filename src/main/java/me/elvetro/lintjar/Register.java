/*
 * Registry that hands Lint the issues it should run: the Log-usage issue and
 * ViewNamePrefixDetector's issue.
 */
package me.elvetro.lintjar;

import com.android.tools.lint.client.api.IssueRegistry;
import com.android.tools.lint.detector.api.Issue;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class Register extends IssueRegistry {
    @NotNull
    public List<Issue> getIssues() {
        // Prints a banner on every getIssues call.
        System.out.println("============================   list starting   ============================");
        return Arrays.asList(
                LoggerUsageDetetor.ISSUE,
                ViewNamePrefixDetector.ISSUE
        );
    }

    public int getApi() {
        // Lint API level this registry declares.
        return 2;
    }
}
