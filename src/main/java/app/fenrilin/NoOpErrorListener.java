package app.fenrilin;

public class NoOpErrorListener implements b1.p_2.a_2 {
    @Override
    public void c(b1.s_2 error) {
    }
}
