// Stand-in for the side-menu library's interface that ImageFragment implements (not served).
package n.a.a.d;

public interface b_2 {
    void c();
}
