/*
 * Builds a ConfigMessage from its default instance; applyBuilder calls copyOnWrite before storing
 * the built entry into the instance.
 */
package com.ixrivik.lib;

//--------------------------------------------------------------
public final class ProtoConfigBuilder extends MessageBuilder {
    public ProtoConfigBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public final void applyBuilder(ConfigEntryBuilder builder) {
        copyOnWrite();
        ConfigMessage.setEntry((ConfigMessage) (super.instance), (ConfigEntry) builder.build());
    }
}
