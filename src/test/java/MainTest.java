/*
 * Runs Main's command-line entry point in-process with stdout and stderr captured, then checks its
 * messages and the edge-list file it writes into a temporary folder. Cases cover a wrong argument
 * count, a new file, an overwritten file, and requesting every ordered node pair. assertGraph
 * fixes the expected format: a header line, then one tab-separated node pair per line.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Kept as a field so a test can read stderr after run returns; JUnit builds a fresh instance
     * per test.
     */
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();

    private String run(String... args) throws Exception {
        PrintStream stdout = System.out, stderr = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        try {
            Main.main(args);
        } finally {
            System.setOut(stdout);
            System.setErr(stderr);
        }
        return out.toString();
    }

    @Test
    public void wrongArgumentCountPrintsUsageAndWritesNothing() throws Exception {
        File f = new File(tmp.getRoot(), "g.edge");
        // Both zero and two arguments count as wrong.
        for (String[] args : new String[][] {{}, {"100", f.getPath()}}) {
            String printed = run(args);
            assertTrue(printed.startsWith("USAGE: java -jar ErdosRenyiGen.jar [number of nodes]"));
            assertTrue(printed.contains("\n   ex: java -jar ErdosRenyiGen.jar 100 2000 "));
            assertFalse(f.exists());
        }
    }

    private void assertGraph(File f, String printed) throws Exception {
        List<String> lines = Files.readAllLines(f.toPath());
        int m = lines.size() - 1;
        assertTrue(printed, printed.endsWith("\nDone! |V|=100, |E|=" + m + "\n"));
        // For 100 nodes and 2000 requested edges, anywhere from 1900 to 2000 written edge lines
        // passes.
        assertTrue("M=" + m, m >= 1900 && m <= 2000);
        assertEquals("# nodes=100, edges=2000", lines.get(0));
        for (String line : lines.subList(1, m + 1)) {
            // Each node number must be 0–99 without leading zeros, so "7\t42" passes and "07\t42"
            // fails.
            assertTrue(line, line.matches("([0-9]|[1-9][0-9])\t([0-9]|[1-9][0-9])"));
        }
    }

    @Test
    public void generatesGraphIntoNewFile() throws Exception {
        File f = new File(tmp.getRoot(), "rand_100_p0.2.edge");
        String printed = run("100", "2000", f.getPath());
        assertTrue(printed.startsWith("Created new file."));
        assertGraph(f, printed);
    }

    @Test
    public void overwritesExistingFile() throws Exception {
        File f = tmp.newFile("old.edge");
        Files.writeString(f.toPath(), "old text\n");
        String printed = run("100", "2000", f.getPath());
        assertTrue(err.toString().startsWith("File already exists. Overwriting..."));
        assertGraph(f, printed);
    }

    @Test
    public void askingForEveryPairWritesAllPairsInOrder() throws Exception {
        File f = new File(tmp.getRoot(), "all.edge");
        String printed = run("3", "9", f.getPath());
        // Three nodes and nine edges give all 3×3 ordered pairs, self-pairs such as 0\t0 included,
        // in row-major order.
        assertEquals("# nodes=3, edges=9\n0\t0\n0\t1\n0\t2\n1\t0\n1\t1\n1\t2\n2\t0\n2\t1\n2\t2\n",
                Files.readString(f.toPath()));
        assertTrue(printed.contains("\n*********\nDone!"));
    }
}
