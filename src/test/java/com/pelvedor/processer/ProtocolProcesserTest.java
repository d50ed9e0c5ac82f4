/*
 * Runs javac in-process with ProtocolProcesser on small annotated classes written to a temporary
 * folder. It then loads the generated ...Protocol classes from the output folder and drives them
 * by reflection. compile puts class files and generated sources in that same folder, which is why
 * the tests look for the sources there and load classes from it. The checks cover byte layout on
 * encoding, decoding the same bytes back, bit fields read from another field, and a field whose
 * length comes from another field's value.
 */
package com.pelvedor.processer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.annotation.ProtocolDescription;

import java.io.File;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProtocolProcesserTest {

    /**
     * Gives each test its own src and out folders, deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(File root, String path, String src) throws Exception {
        File f = new File(root, path);
        // Creates the package directories the path names before writing the source as UTF-8.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), src.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** Compiles the sources into out with the processor running. */
    private static void compile(File out, File... sources) throws Exception {
        // getSystemJavaCompiler returns null on a runtime without a compiler, so these tests need
        // a JDK.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8);
        // The classpath is the jar or folder that holds ProtocolDescription, so the test sources
        // can import com.annotation.
        String cp = new File(ProtocolDescription.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        JavaCompiler.CompilationTask task = javac.getTask(null, fm, null,
                Arrays.asList("-d", out.getPath(), "-s", out.getPath(), "-cp", cp),
                null, fm.getJavaFileObjects(sources));
        // Sets the processor directly, so it runs whether or not service lookup would find it.
        task.setProcessors(Collections.singletonList(new ProtocolProcesser()));
        assertTrue("javac failed", task.call());
    }

    @Test
    public void generatesProtocolInEachBeansPackageAndRoundTrips() throws Exception {
        File src = tmp.newFolder("src");
        File out = tmp.newFolder("out");
        File alpha = write(src, "p/one/Alpha.java", "package p.one;\nimport com.annotation.*;\npublic class Alpha {\n"
                + "  @ProtocolDescription(order = 1, length = 1, defaultHexStringValue = \"ff\") int head;\n"
                + "  @ProtocolDescription(order = 2, length = 2, reserve = true) int gap;\n"
                + "  @ProtocolDescription(order = 3, length = 2, lowNibbleFirst = true) int tds;\n"
                + "  @ProtocolDescription(order = 4, length = 2) String code;\n}\n");
        File beta = write(src, "p/two/Beta.java", "package p.two;\nimport com.annotation.*;\npublic class Beta {\n"
                + "  @ProtocolDescription(order = 1, length = 1) String open;\n"
                + "  @FieldBitDescription(order = 1, decodeFieldName = \"open\", length = 3) String high;\n}\n");

        compile(out, alpha, beta);
        assertTrue(new File(out, "p/one/AlphaProtocol.java").isFile());
        assertTrue(new File(out, "p/two/BetaProtocol.java").isFile());

        try (URLClassLoader loader = new URLClassLoader(new java.net.URL[]{out.toURI().toURL()}, getClass().getClassLoader())) {
            Class<?> a = loader.loadClass("p.one.AlphaProtocol");
            Object alphaP = a.getConstructor().newInstance();
            // Alpha is 1+2+2+2 = 7 bytes in order; with nothing set, only head takes its default
            // ff, and the rest, the reserved gap included, stays zero.
            assertArrayEquals(new byte[]{(byte) 0xff, 0, 0, 0, 0, 0, 0},
                    (byte[]) a.getMethod("encoding").invoke(alphaP));
            a.getMethod("setTdsInt", int.class).invoke(alphaP, 0x1234);
            a.getMethod("setCodeHex", String.class).invoke(alphaP, "abcd");
            byte[] frame = (byte[]) a.getMethod("encoding").invoke(alphaP);
            // tds 0x1234 is written low byte first as 34 12, and the hex string abcd as ab cd, in
            // the order given.
            assertArrayEquals(new byte[]{(byte) 0xff, 0, 0, 0x34, 0x12, (byte) 0xab, (byte) 0xcd}, frame);
            // decoding returns the object to read from; head reads back as 255, the unsigned value
            // of ff.
            Object decoded = a.getMethod("decoding", byte[].class).invoke(a.getConstructor().newInstance(), frame);
            assertEquals(255, a.getMethod("getHeadInt").invoke(decoded));
            assertEquals(0x1234, a.getMethod("getTdsInt").invoke(decoded));
            assertEquals("abcd", a.getMethod("getCodeHex").invoke(decoded));

            Class<?> b = loader.loadClass("p.two.BetaProtocol");
            Object betaP = b.getMethod("decoding", byte[].class).invoke(b.getConstructor().newInstance(), new byte[]{(byte) 0xa5});
            assertEquals("a5", b.getMethod("getOpenHex").invoke(betaP));
            // 0xa5 is 10100101 in binary, and the 3-bit field on open takes its top three bits,
            // 101; encoding writes only open's byte, so the bit field adds no bytes.
            assertEquals("101", b.getMethod("getHighBin").invoke(betaP));
            assertArrayEquals(new byte[]{(byte) 0xa5}, (byte[]) b.getMethod("encoding").invoke(betaP));
        }
    }

    @Test
    public void nestedBeanAndBoundFieldWhoseNameStartsAnother() throws Exception {
        File src = tmp.newFolder("src");
        File out = tmp.newFolder("out");
        File gamma = write(src, "p/three/Gamma.java", "package p.three;\nimport com.annotation.*;\npublic class Gamma {\n"
                + "  public static class Frame {\n"
                + "    @ProtocolDescription(order = 1, length = 1) String lenx;\n"
                + "    @ProtocolDescription(order = 2, length = 1) String len;\n"
                + "    @ProtocolDescription(order = 3, length = 1, lengthBindWithValue = \"len\") String data;\n"
                + "    @FieldBitDescription(order = 1, decodeFieldName = \"len\", length = 8) String bits;\n  }\n}\n");

        compile(out, gamma);
        // The nested Frame class yields FrameProtocol in package p.three, named after the inner
        // class alone.
        assertTrue(new File(out, "p/three/FrameProtocol.java").isFile());

        try (URLClassLoader loader = new URLClassLoader(new java.net.URL[]{out.toURI().toURL()}, getClass().getClassLoader())) {
            Class<?> f = loader.loadClass("p.three.FrameProtocol");
            Object frame = f.getMethod("decoding", byte[].class).invoke(f.getConstructor().newInstance(),
                    new byte[]{0x01, 0x02, (byte) 0xab, (byte) 0xcd});
            // the length and the bits come from "len", not from "lenx"
            assertEquals("abcd", f.getMethod("getDataHex").invoke(frame));
            // From 01 02 ab cd: lenx is 01 and len is 02, so data takes the next 2 bytes, abcd,
            // and the bits of 0x02 are 00000010; taken from lenx, data would be one byte, ab, and
            // the bits 00000001.
            assertEquals("00000010", f.getMethod("getBitsBin").invoke(frame));
        }
    }
}
