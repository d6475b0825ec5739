// Build step: rewrites android.support references to AndroidX in the app's non-AndroidX AARs (as Gradle's
// android.enableJetifier does), so that SmartRefreshLayout and exoplayer-ui link against AndroidX.
// Reads target/aars/{main,test}-aars.txt; writes target/aars/jetified/<repository path of the AAR>.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Path aars = Path.of(args[0]);
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
        for (String list : new String[] {"main-aars.txt", "test-aars.txt"}) {
            Path listFile = aars.resolve(list);
            if (!Files.exists(listFile)) continue;
            // trim drops the file's trailing newline; an empty file still gives one empty entry,
            // which is skipped below.
            for (String entry : Files.readString(listFile).trim().split(File.pathSeparator)) {
                if (entry.isEmpty()) continue;
                String rel = repositoryPath(entry);
                // AndroidX artifacts and paths with a /material/ directory are left as they are.
                if (rel.startsWith("androidx/") || rel.contains("/material/")) continue;
                File out = aars.resolve("jetified").resolve(rel).toFile();
                // This marker skips the entry on later runs. It is written even when the processor
                // wrote no output file, so such AARs are not retried.
                File done = new File(out.getPath() + ".checked");
                if (done.exists()) continue;
                // The output mirrors the repository path, so its directories may not exist yet.
                out.getParentFile().mkdirs();
                processor.transform2(Collections.singleton(new FileMapping(new File(entry), out)), false, true);
                done.createNewFile();
                if (out.exists()) System.out.println("jetified " + rel);
            }
        }
    }

    /** The AAR's path below the local Maven repository (group/artifact/version/file). */
    static String repositoryPath(String entry) {
        // Backslashes become slashes first, so the search below also matches Windows paths. For
        // example, "/h/.m2/repository/g/a/1.0/a-1.0.aar" gives "g/a/1.0/a-1.0.aar". Without a
        // "/repository/" part, only the file name is kept.
        String p = entry.replace(File.separatorChar, '/');
        int i = p.indexOf("/repository/");
        return i >= 0 ? p.substring(i + "/repository/".length()) : new File(p).getName();
    }
}
