/*
 * Widget container holding child widgets in u0, with v0 of them in use, and measuring them through
 * a measurer borrowed from an ancestor. U sets the G flag on each non-null child among the first
 * v0 entries. V is an empty hook that subclasses may override. W loads the reused measure object
 * with the requested behaviours and sizes, runs the measurer, and copies the results onto the
 * widget.
 */
package unnamed;

public class ay3 extends e61 {
    public int w0 = 0;
    public int x0 = 0;
    public int y0 = 0;
    public int z0 = 0;
    public int A0 = 0;
    public int B0 = 0;
    public boolean C0 = false;
    public int D0 = 0;
    public int E0 = 0;
    public final im F0 = new im();
    public g10 G0 = null;

    @Override
    public final void U() {
        for (int i = 0; i < this.v0; i++) {
            y10 widget = this.u0[i];
            if (widget != null) {
                widget.G = true;
            }
        }
    }

    public void V(int widthMode, int widthSize, int heightMode, int heightSize) {
    }

    public final void W(y10 widget, x10 horizontalBehaviour, int horizontalSize, x10 verticalBehaviour, int verticalSize) {
        g10 measurer;
        // Take the measurer from the nearest parent that has one.
        while (true) {
            measurer = this.G0;
            if (measurer != null) {
                break;
            }
            y10 parent = this.V;
            if (parent == null) {
                break;
            }
            this.G0 = ((z10) parent).y0;
        }
        // F0 is a single object overwritten on every call, so its outputs must be copied out
        // before W runs again.
        im measure = this.F0;
        measure.a = horizontalBehaviour;
        measure.b = verticalBehaviour;
        measure.c = horizontalSize;
        measure.d = verticalSize;
        // The measurer fills fields e to h, which the next four lines read immediately.
        measurer.b(widget, measure);
        widget.P(measure.e);
        widget.M(measure.f);
        widget.E = measure.h;
        widget.J(measure.g);
    }
}
