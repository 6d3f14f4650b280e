/*
 * Drives fluent call chains through a hand-written client whose every method appends a step name
 * to a shared list, so each test can assert the exact order of calls. getData and setData return a
 * DataChain, reconfig returns a ReConfigChain and config returns a ConfigChain. Each chain class
 * implements every step interface of its chain and returns itself, so one object carries the call
 * through to the terminal method. JUnit Jupiter creates a new test instance for each test method
 * by default, so every test starts from an empty list.
 */
package io.solnorex.examples.curator;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CuratorChainTest {

    private final List<String> steps = new ArrayList<>();

    /**
     * Each entry point records its own name first and then returns a fresh chain object, so the
     * entry point always appears as the first step.
     */
    private final CuratorFramework client = new CuratorFramework() {
        public GetDataInterface getData() {
            steps.add("getData");
            return new DataChain();
        }

        public SetDataInterface setData() {
            steps.add("setData");
            return new DataChain();
        }

        public ReConfigBuilder reconfig() {
            steps.add("reconfig");
            return new ReConfigChain();
        }

        public GetConfigBuilder config() {
            steps.add("config");
            return new ConfigChain();
        }
    };

    /** Every step type of the getData/setData chain; each step records itself and goes on. */
    class DataChain implements GetDataInterface, SetDataInterface, WatchableStatablePathablePathAndBytesableInterface<String, Void>,
            StatablePathablePathAndBytesableInterface<String, Void>, PathableAndBytesableInterface<String, Void> {
        /**
         * Shared by every non-terminal step: it records the name and returns this, so the next
         * call in the chain lands on the same object.
         */
        private DataChain step(String name) {
            steps.add(name);
            return this;
        }

        public DataChain inBackground(boolean e) { return step("inBackground " + e); }
        public DataChain inBackground() { return step("inBackground"); }
        public DataChain inBackground(Object context) { return step("inBackground " + context); }
        public DataChain watched() { return step("watched"); }
        public DataChain storingStatIn(String stat) { return step("storingStatIn " + stat); }
        /**
         * Terminal getData step: it records the path and returns it unchanged, which lets the test
         * check the value that came through the chain.
         */
        public String forPath(String path) { step("forPath " + path); return path; }
        /**
         * Terminal setData step: it records the path and the number of bytes, so forPath("/a",
         * three bytes) records "forPath /a 3".
         */
        public Void forPath(String path, byte[] data) { step("forPath " + path + " " + data.length); return null; }
    }

    class ReConfigChain implements ReConfigBuilder, JoinableBackgroundableWatchableEnsemblableInterface<byte[]>,
            BackgroundableWatchableEnsemblableInterface<byte[]>, WatchableEnsemblableInterface<byte[]> {
        private ReConfigChain step(String name) {
            steps.add(name);
            return this;
        }

        /**
         * Members are joined with commas, so leaving("a", "b") records "leaving a,b".
         */
        public ReConfigChain leaving(String... members) { return step("leaving " + String.join(",", members)); }
        public ReConfigChain joining(String... members) { return step("joining " + String.join(",", members)); }
        public ReConfigChain withMembers(String... members) { return step("withMembers " + String.join(",", members)); }
        public ReConfigChain inBackground(boolean e) { return step("inBackground " + e); }
        public ReConfigChain inBackground() { return step("inBackground"); }
        public ReConfigChain inBackground(Object context) { return step("inBackground " + context); }
        public ReConfigChain watched() { return step("watched"); }
        /**
         * Terminal step: it records forEnsemble and returns an empty array, since the tests only
         * check the recorded steps.
         */
        public byte[] forEnsemble() { step("forEnsemble"); return new byte[0]; }
    }

    class ConfigChain implements GetConfigBuilder, WatchableEnsemblableConfigurableInterface<byte[]>, EnsemblableConfigurableInterface<byte[]> {
        private ConfigChain step(String name) {
            steps.add(name);
            return this;
        }

        public ConfigChain inBackground(boolean e) { return step("inBackground " + e); }
        public ConfigChain inBackground() { return step("inBackground"); }
        public ConfigChain inBackground(Object context) { return step("inBackground " + context); }
        public ConfigChain watched() { return step("watched"); }
        /**
         * The version is turned into text by concatenation, so fromConfig(1L) records "fromConfig
         * 1" and a null version records "fromConfig null".
         */
        public ConfigChain fromConfig(Long version) { return step("fromConfig " + version); }
        public byte[] forEnsemble() { step("forEnsemble"); return new byte[0]; }
    }

    @Test
    void getDataChainRunsStepByStep() {
        // Each call appends one entry, so these four calls produce the four steps asserted below,
        // and forPath hands back "/a".
        String path = client.getData().watched().storingStatIn("s").forPath("/a");

        assertEquals("/a", path);
        assertEquals(List.of("getData", "watched", "storingStatIn s", "forPath /a"), steps);
    }

    @Test
    void reconfigChainLeavesThenJoins() {
        // leaving is called before joining, and the list keeps that order.
        client.reconfig().leaving("a").joining("b").forEnsemble();

        assertEquals(List.of("reconfig", "leaving a", "joining b", "forEnsemble"), steps);
    }

    @Test
    void configChainGoesThroughBackgroundWatchAndVersion() {
        // The no-argument inBackground records plain "inBackground", which tells it apart from the
        // boolean and context overloads.
        client.config().inBackground().watched().fromConfig(1L).forEnsemble();

        assertEquals(List.of("config", "inBackground", "watched", "fromConfig 1", "forEnsemble"), steps);
    }
}
