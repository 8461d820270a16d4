// Stand-in for the HTML parser's Document.OutputSettings, passed through to each node's output.
package T5;

public class g_2 {
}
