// Stand-in for the game, which no registry serves.
package net.minecraft.world.phys;

import net.minecraft.core.Direction;

public class AABB {
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.f_82288_ = Math.min(x1, x2);
        this.f_82289_ = Math.min(y1, y2);
        this.f_82290_ = Math.min(z1, z2);
        this.f_82291_ = Math.max(x1, x2);
        this.f_82292_ = Math.max(y1, y2);
        this.f_82293_ = Math.max(z1, z2);
    }

    public AABB(Vec3 a, Vec3 b) { this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_); }

    public AABB m_82386_(double dx, double dy, double dz) {
        return new AABB(f_82288_ + dx, f_82289_ + dy, f_82290_ + dz, f_82291_ + dx, f_82292_ + dy, f_82293_ + dz);
    }

    public AABB m_82400_(double d) {
        return new AABB(f_82288_ - d, f_82289_ - d, f_82290_ - d, f_82291_ + d, f_82292_ + d, f_82293_ + d);
    }

    public boolean m_82381_(AABB o) {
        return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_
                && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
    }

    // Where the segment from-to enters this box, and through which face; null when it starts inside or misses.
    public BlockHitResult clip(Vec3 from, Vec3 to) {
        // The game's AABB.clip gives an Optional of the point alone; this one also gives the face,
        // and null on a miss.
        double[] min = {f_82288_, f_82289_, f_82290_};
        double[] max = {f_82291_, f_82292_, f_82293_};
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] step = {to.f_82479_ - start[0], to.f_82480_ - start[1], to.f_82481_ - start[2]};
        double enter = Double.NEGATIVE_INFINITY;
        double exit = Double.POSITIVE_INFINITY;
        Direction face = null;
        for (int i = 0; i < 3; i++) {
            if (step[i] == 0) {
                if (start[i] < min[i] || start[i] > max[i]) { return null; }
                continue;
            }
            double near = ((step[i] > 0 ? min[i] : max[i]) - start[i]) / step[i];
            double far = ((step[i] > 0 ? max[i] : min[i]) - start[i]) / step[i];
            if (near > enter) {
                enter = near;
                int side = step[i] > 0 ? -1 : 1;
                face = Direction.m_122372_(i == 0 ? side : 0, i == 1 ? side : 0, i == 2 ? side : 0);
            }
            exit = Math.min(exit, far);
        }
        if (face == null || enter < 0 || enter > 1 || enter >= exit) { return null; }
        return new BlockHitResult(from.add(step[0] * enter, step[1] * enter, step[2] * enter), face);
    }
}
