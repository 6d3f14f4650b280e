/*
 * Entry point returning the four fluent builders: read data, write data, reconfigure and read
 * config.
 */
package io.solnorex.examples.curator;

public interface CuratorFramework {

    GetDataInterface getData();
    SetDataInterface setData();
    ReConfigBuilder reconfig();
    GetConfigBuilder config();
}
