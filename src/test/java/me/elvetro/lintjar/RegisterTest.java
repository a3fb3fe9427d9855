/*
 * Runs lint with LoggerUsageDetetor against the issues Register lists and compares the whole text
 * report for two inputs: a class file built with ASM, and a layout file with a manifest. Message,
 * location, counts and summary line must all match.
 */
package me.elvetro.lintjar;

import com.android.tools.lint.checks.infrastructure.LintDetectorTest;
import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.Issue;

import java.util.List;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;

public class RegisterTest extends LintDetectorTest {
    @Override
    protected Detector getDetector() {
        return new LoggerUsageDetetor();
    }

    @Override
    protected List<Issue> getIssues() {
        return new Register().getIssues();
    }

    @Override
    protected boolean isEnabled(Issue issue) {
        // Limits the run to the issues Register supplies, so only those can appear in the compared
        // report.
        return getIssues().contains(issue);
    }

    public void testLogCallsAreErrors() throws Exception {
        assertEquals("bin/classes/test/pkg/A.class: Error: You Should use our LogUtils [LoginUtilsNotUsed]\n"
                + "1 errors, 0 warnings\n", lintProject(bytecode("bin/classes/test/pkg/A.class", new BytecodeProducer() {
            @Override
            public byte[] produce() {
                // Flag 0 makes ASM compute neither stack sizes nor frames, so visitMaxs below
                // supplies them.
                ClassWriter writer = new ClassWriter(0);
                writer.visit(V1_6, ACC_PUBLIC, "test/pkg/A", null, "java/lang/Object", null);
                MethodVisitor method = writer.visitMethod(ACC_STATIC, "m", "()V", null, null);
                // Two calls go to android.util.Log and one to A's own d method; the expected
                // report holds a single error for the class file.
                method.visitMethodInsn(INVOKESTATIC, "android/util/Log", "d", "()I", false);
                method.visitMethodInsn(INVOKESTATIC, "android/util/Log", "wtf", "()I", false);
                method.visitMethodInsn(INVOKESTATIC, "test/pkg/A", "d", "()I", false);
                method.visitInsn(RETURN);
                method.visitMaxs(1, 0);
                return writer.toByteArray();
            }
        })));
    }

    public void testViewIdsWithoutTheirPrefixAreErrors() throws Exception {
        assertEquals(""
                + "res/layout/main.xml:3: Error: View id lacks its view type's prefix [ViewNamePrefix]\n"
                + "    <Button android:id=\"@+id/ok\"/>\n"
                + "            ~~~~~~~~~~~~~~~~~~~~\n"
                + "1 errors, 0 warnings\n", lintProject(manifest(), xml("res/layout/main.xml", ""
                + "<LinearLayout xmlns:android=\"http://schemas.android.com/apk/res/android\"\n"
                + "    android:id=\"@+id/ll_root\">\n"
                + "    <Button android:id=\"@+id/ok\"/>\n"
                + "    <TextView android:id=\"@id/tv_title\"/>\n"
                + "    <Button/>\n"
                + "    <Space android:id=\"@+id/gap\"/>\n"
                + "</LinearLayout>\n")));
    }
}
