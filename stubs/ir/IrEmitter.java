/*
 * Stand-in for the phone's IR device: it says it has an emitter and keeps what it is asked to
 * transmit. Register it before an activity starts:
 * ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter)
 */
package ir;

import android.hardware.IConsumerIrService;

public class IrEmitter extends IConsumerIrService.Stub {
    /** The last transmission: carrier in Hz and on/off durations in microseconds. */
    public int frequency;
    public int[] pattern;

    @Override
    public boolean hasIrEmitter() {
        return true;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        this.frequency = carrierFrequency;
        this.pattern = pattern;
    }

    @Override
    public int[] getCarrierFrequencies() {
        // This stub reports no frequency ranges, while Android's service lists the hardware's
        // supported ranges.
        return new int[0];
    }
}
