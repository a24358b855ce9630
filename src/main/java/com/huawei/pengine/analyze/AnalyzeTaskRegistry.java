/*
 * Builds a dependency graph of the TaskInfoProvider's tasks once, when the class loads, and
 * answers task lists from it. Every task starts as a child of a task-less root, and a task that
 * declares dependencies is moved under the tasks it names. collectDependencyOrdered walks the
 * graph level by level. The public lists filter that walk by version and drop repeats, and
 * getReadyTasks also groups by version and passes the result to DependencySorter.
 */
package com.huawei.pengine.analyze;

import com.huawei.pengine.access.JobConfig;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.provider.TaskInfoProvider;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class AnalyzeTaskRegistry {
    private static final TaskNode rootNode;

    private static final Map<String, TaskNode> nodesByName;

    private static final TaskInfoProvider taskRepository;

    static {
        rootNode = new TaskNode(null);
        nodesByName = CollectionUtil.emptyMap();
        // Assigned before loadNodes runs, because loading reads it.
        taskRepository = ServiceLocator.get(TaskInfoProvider.class);
        loadNodes();
    }

    /**
     * Graph node: dependents are the nodes that name this one in their depends, and dependencies
     * are the nodes this one names.
     */
    private static class TaskNode {
        private Set<TaskNode> dependents = CollectionUtil.emptySet();

        private Set<TaskNode> dependencies = CollectionUtil.emptySet();

        private JobConfig task;

        TaskNode(final JobConfig task) {
            this.task = task;
        }

        public Set<TaskNode> getDependents() {
            return dependents;
        }

        public Set<TaskNode> getDependencies() {
            return dependencies;
        }

        public JobConfig getTask() {
            return task;
        }

        public void setTask(final JobConfig task) {
            this.task = task;
        }
    }

    /**
     * Each name in getDepends must be a loaded task name; an unknown one gives null from the map
     * and the dereference throws NullPointerException. A node with dependencies is removed from
     * the root so the walk reaches it only through them.
     */
    private static void linkNode(final TaskNode node) {
        String[] deps = node.getTask().getDepends();
        if (deps.length == 0) {
            return;
        }
        rootNode.getDependents().remove(node);
        for (String str : deps) {
            TaskNode depNode = nodesByName.get(str);
            depNode.getDependents().add(node);
            node.getDependencies().add(depNode);
        }
    }

    /**
     * Two passes, because every node must be in nodesByName before linkNode looks dependencies up
     * by name.
     */
    private static void loadNodes() {
        TaskNode tn;
        for (String name : taskRepository.getTaskNames()) {
            tn = new TaskNode(taskRepository.getTaskInfo(name));
            nodesByName.put(name, tn);
            rootNode.getDependents().add(tn);
        }
        for (TaskNode node : nodesByName.values()) {
            linkNode(node);
        }
    }

    /**
     * True when every dependency's task is already collected; contains relies on JobConfig
     * equality.
     */
    private static boolean canRun(final List<JobConfig> readyTasks, final TaskNode node) {
        for (TaskNode dep : node.getDependencies()) {
            // root has no task
            if ((dep != rootNode) && !readyTasks.contains(dep.getTask())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: collected versions 30, 5, 10, 20, 10 keep 30, 10, 20, 10, then group to 10, 10, 20,
     * 30, each group in collected order, before the dependency sort.
     */
    public static List<JobConfig> getReadyTasks() {
        List<JobConfig> tasks = collectDependencyOrdered();
        tasks = tasks.stream().filter(task -> isPriorityAllowed(task)).collect(Collectors.toList());
        tasks = removeDuplicates(tasks);
        tasks = sortByPriority(tasks);
        return DependencySorter.sortByDependency(tasks);
    }

    public static List<JobConfig> getHighPriorityTasks() {
        return tasksWithPriority(40);
    }

    public static List<JobConfig> getMediumPriorityTasks() {
        return tasksWithPriority(35);
    }

    public static List<JobConfig> getLowPriorityTasks() {
        return tasksWithPriority(0);
    }

    /**
     * The first round holds the tasks without dependencies, and each round adds every runnable
     * node and queues its dependents. A node whose dependencies are not all in yet is dropped,
     * then comes back when another of its dependencies is added. A node can be added twice. If C
     * depends on A and D, and D on A, and D is visited before C in round two, C is added in round
     * two and again in round three through D; callers therefore remove duplicates.
     */
    private static List<JobConfig> collectDependencyOrdered() {
        List<JobConfig> tasks = CollectionUtil.emptyList();
        Set<TaskNode> children = rootNode.getDependents();
        while (!children.isEmpty()) {
            Set<TaskNode> nextChildren = new HashSet<>(children.size());
            for (TaskNode child : children) {
                if (canRun(tasks, child)) {
                    // collect the job which is allowed to run currently
                    tasks.add(child.getTask());
                    // collect the children which may be allowed to run in next loop
                    nextChildren.addAll(child.getDependents());
                }
            }
            // make next loop
            children = nextChildren;
        }
        return tasks;
    }

    /**
     * Find tasks by name.
     * @param taskNames ready task names.
     * @return list of resolved task.
     */
    public static List<JobConfig> resolveTasks(final String[] taskNames) {
        // Null or empty input returns an immutable empty list. Names the provider does not know
        // are logged and skipped, and the rest keep input order and repeats.
        if ((taskNames == null) || (taskNames.length == 0)) {
            return Collections.emptyList();
        }
        List<JobConfig> tasks = new ArrayList<>(taskNames.length);
        for (String str : taskNames) {
            JobConfig task = taskRepository.getTaskInfo(str);
            if (task == null) {
                Logger.getInstance().debug("task " + str + " does not exist");
            } else {
                tasks.add(task);
            }
        }
        return tasks;
    }

    /**
     * Keeps tasks whose version equals the argument exactly, in walk order.
     */
    private static List<JobConfig> tasksWithPriority(final int priority) {
        List<JobConfig> tasks = collectDependencyOrdered();
        tasks = tasks.stream().filter(task -> priority == task.getVersion()).collect(Collectors.toList());
        return removeDuplicates(tasks);
    }

    /**
     * 检测当前任务的优先级是否为10， 20, 或30.
     *
     * @param task 待检测的任务
     * @return true ： 是优先级为10， 20, 或30的任务。
     *         false： 是优先级为10， 20, 和30以外的任务。
     */
    private static boolean isPriorityAllowed(final JobConfig task) {
        return ((task.getVersion() == 10) || (task.getVersion() == 20) || (task.getVersion() == 30));
    }

    private static List<JobConfig> removeDuplicates(final List<JobConfig> list) {
        List<JobConfig> result = new ArrayList<>(list.size());
        for (JobConfig task : list) {
            if (!result.contains(task)) {
                result.add(task);
            }
        }
        return result;
    }

    private static List<JobConfig> sortByPriority(final List<JobConfig> list) {
        // Only getReadyTasks calls this, after filtering to 10, 20 and 30, so subtracting keys
        // cannot overflow. groupingBy keeps each version's tasks in encounter order.
        return list.stream().collect(Collectors.groupingBy(JobConfig::getVersion)).entrySet().stream()
                .sorted((e1, e2) -> e1.getKey() - e2.getKey()).flatMap(e -> e.getValue().stream()).collect(Collectors.toList());
    }
}
