package unnamed;

/**
 * An in-app message impression; a is the message id.
 */
public class sj {
    public String a;
}
