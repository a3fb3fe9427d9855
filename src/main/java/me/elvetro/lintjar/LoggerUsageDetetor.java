/*
 * Android Lint detector that scans compiled bytecode for calls to android.util.Log and reports
 * each one as an error. Lint uses getApplicableCallNames to pick the invoked method names it cares
 * about (i, v, d, w, e), then passes each matching call to checkCall. checkCall then filters on
 * the call's owner class before reporting. ISSUE binds this detector to class-file scope, so it
 * runs on compiled classes rather than source.
 */
package me.elvetro.lintjar;

import com.android.tools.lint.detector.api.Category;
import com.android.tools.lint.detector.api.ClassContext;
import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.Implementation;
import com.android.tools.lint.detector.api.Issue;
import com.android.tools.lint.detector.api.Scope;
import com.android.tools.lint.detector.api.Severity;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

public class LoggerUsageDetetor extends Detector implements Detector.ClassScanner {
    public static final String TAG = "LoginUtilsNotUsed";
    public static final String DETETOR_BRIEF_DESCRIPTION = "You Should use our LogUtils";
    public static final String DETETOR_DESCRIPTION = "You Should use our LogUtils beacause it is useful";
    /**
     * Priority 8 and error severity set how Lint ranks and treats each report; the class-file
     * scope is what makes the ASM-based checkCall path apply.
     */
    public static final Issue ISSUE = Issue.create(
            TAG,
            DETETOR_BRIEF_DESCRIPTION,
            DETETOR_DESCRIPTION,
            Category.MESSAGES,
            8,//priority
            Severity.ERROR,//severity
            new Implementation(
                    LoggerUsageDetetor.class,
                    Scope.CLASS_FILE_SCOPE
            )
    );

    // Owner prefix of the android.util.Log calls to flag
    public static final String METHOD_TAG = "android/util/Log";

    @Nullable
    @Override
    public List<String> getApplicableCallNames() {
        // Only the simple method name is matched here, so a d() call on any class reaches
        // checkCall; the owner test there narrows it to Log.
        return Arrays.asList(
                "i",
                "v",
                "d",
                "w",
                "e"
        );
    }

    @Nullable
    public List<String> getApplicableMethodNames() {
        return Arrays.asList(
                "i",
                "v",
                "d",
                "w",
                "e");
    }

    public void checkCall(
            ClassContext context, ClassNode classNode, MethodNode method, MethodInsnNode call) {
        String owner = call.owner;
        // The owner is the JVM internal name with slashes, so Log.d(...) gives "android/util/Log"
        // and passes this prefix test.
        if (owner.startsWith(METHOD_TAG)) {
            // The location comes from the call instruction, and the brief description doubles as
            // the report message.
            context.report(
                    ISSUE,
                    method,
                    call,
                    context.getLocation(call),
                    DETETOR_BRIEF_DESCRIPTION);
        }
    }
}
