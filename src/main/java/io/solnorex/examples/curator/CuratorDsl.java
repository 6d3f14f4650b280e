/*
 * Lists every builder step in one flat interface with no return-type chaining, so nothing fixes a
 * call order; only forEnsemble and single-argument forPath return values.
 */
package io.solnorex.examples.curator;

public interface CuratorDsl {

    void getData();
    void setData();
    void reconfig();
    void config();

    void leaving(String... members);
    void joining(String... members);
    void withMembers(String... members);
    void inBackground(boolean e);
    void inBackground();
    void inBackground(Object context);
    void watched();
    void storingStatIn(String stat);
    void fromConfig(Long version);
    byte[] forEnsemble();
    String forPath(String path);
    void forPath(String path, byte[] data);
}
