/*
 * Writes a random directed graph as a tab-separated edge list. main checks for three arguments,
 * opens the output file and writes a header line, then gen_graph visits each source-destination
 * pair and keeps it with probability edges/nodes². That probability is raised for late sources
 * when the count lags, and generation stops once the target edge count is reached.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Main {
    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.out.println("USAGE: java -jar ErdosRenyiGen.jar [number of nodes] [number of edges] [output file]");
            System.out.println("   ex: java -jar ErdosRenyiGen.jar 100 2000 rand_100_p0.2.edge");
            return;
        }

        int nodes = Integer.parseInt(args[0]);
        int edges = Integer.parseInt(args[1]);
        String outputFile = args[2];

        File of = new File(outputFile);
        if (of.exists()) {
            System.err.println("File already exists. Overwriting...");
        } else {
            of.createNewFile();
            System.out.println("Created new file.");
        }

        BufferedWriter bw = new BufferedWriter(new FileWriter(of));
        bw.write("# nodes=" + nodes + ", edges=" + edges + "\n");

        gen_graph(nodes, edges, bw);

        bw.close();
    }

    // Top-level graph gen function
    public static void gen_graph(int nodes, int edges, BufferedWriter bw) throws IOException {
        int numE = 0;
        // The cast happens before the multiplication, so nodes*nodes is computed in double; for
        // example, 100 nodes and 2000 edges give 0.2.
        double edgeProb =  ((double) edges) / ((double) nodes * nodes);
        // One star is printed per tenth of the target, for example every 200 edges out of 2000.
        int numStars = edges / 10;
        int counterForStars = 0;
        // The boost applies only to the last 5% of sources, for example from source 95 of 100.
        int edgeProbIncreaseTopVertices = (int) (nodes * 0.95);

        for (int src = 0; src < nodes; src++) {
            // Increase probability of selecting edge for "top" vertices
            if (src >= edgeProbIncreaseTopVertices && ((double) numE)/((double) edges) < ((double) src)/((double) nodes) + 0.01) {
                // Spreads the remaining edges over the remaining pairs, scaled by 1.5; for
                // example, source 95 with 1800 of 2000 edges gives 1.5*200/(5*100)=0.6.
                edgeProb = (1.5 * (edges - numE))/(((double) nodes - src) * nodes);
            }
            for (int dst = 0; dst < nodes; dst++) {
                if (Math.random() <= edgeProb) {
                    bw.write(src + "\t" + dst + "\n");
                    numE++;

                    // Stop both loops once enough edges are written
                    if (numE >= edges) {
                        // Setting both indices to nodes ends the inner loop and then the outer
                        // one.
                        src = nodes; 
                        dst = nodes; 
                    }

                    counterForStars++;
                    if (counterForStars >= numStars) {
                        counterForStars = 0;
                        System.out.print("*");
                    }
                }
            }
        }
        System.out.println("\nDone! |V|=" + nodes + ", |E|=" + numE);
    }
}
