/*
 * Runs aapt over the manifest and resources, reads the R.txt symbol list it writes, and checks
 * that each public field of every class nested in R holds the same id or id array.
 */
package com.TeltaFen.CrazyMonkey;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.*;
import org.junit.Test;

public class RTest {
    @Test
    public void everyFieldHoldsTheIdAaptGives() throws Exception {
        String out = Files.createTempDirectory("aapt").toString();
        assertEquals(0, new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", out, "--output-text-symbols", out)
                .inheritIO().start().waitFor());
        Map<String, int[]> given = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(out, "R.txt"))) {
            // A line like "int[] styleable Foo { 0x7f010000, 0x7f010001 }" splits into type, kind,
            // name, then ids that Integer.decode reads, including the 0x form.
            String[] part = line.replaceAll("[{,}]", "").split(" +");
            given.put(part[1] + " " + part[2], Arrays.stream(part, 3, part.length).mapToInt(Integer::decode).toArray());
        }
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                String key = type.getSimpleName() + " " + field.getName();
                Object value = field.get(null);
                // Plain int fields are wrapped so both kinds compare as arrays, and a field absent
                // from R.txt fails against a null expected array.
                assertArrayEquals(key, given.get(key), value instanceof int[] ? (int[]) value : new int[] {(int) value});
            }
        }
    }
}
