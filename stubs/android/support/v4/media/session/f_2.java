// Stand-in for an R8-renamed EmojiCompat metadata loader callback (the renamed class is in no jar).
package android.support.v4.media.session;

public abstract class f_2 {
    public abstract void v(Throwable throwable);
}
