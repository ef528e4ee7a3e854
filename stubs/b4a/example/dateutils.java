// Stand-in for the dateutils code module, which the app's modules hold as a field; none of its subs is called.
package b4a.example;

public class dateutils {
}
